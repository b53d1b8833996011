/*
 * Robolectric tests of team management: the team hub with its plan and schedule tabs, join and
 * exit approvals, organisation levels and their managers, day plans, order assigning, invitations
 * and an order's co-workers. seedTeam signs the worker in and stores a three-tier level chain and
 * two members managed by WORKER_ID; level, member and plan build those records, and mine filters a
 * collection to this manager's records because the same collections also hold other teams' data.
 * Tests act through clicks, item clicks, dialogs and the synthetic pull-up gesture, wait for
 * requests, then check adapters, toasts, started intents and stored records. Several tests rely on
 * lists loading ten rows per page, as the 10-then-12 and 10-then-15 counts show.
 */
package com.ixreren.worker;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import android.support.v4.app.Fragment;
import android.view.View;
import fragment.JihuaFragment;
import fragment.PaiqiFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import java.util.List;

import static com.ixreren.worker.TeamMessagesSpaceTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area G team jobs (G1-G12): the team hub, approvals, levels, plans, schedules, assigning.
 */
public class TeamMessagesSpaceTeamTest extends AppTestBase {

    /** The signed-in worker manages an organisation 总部 > 物业A > 一组 with two members. */
    @Before
    public void seedTeam() {
        TeamMessagesSpaceTest.signInWorker(this);
        // Tiers 1 to 3 are chained through parentCode: 900 is the top with an empty parent, 901
        // sits under 900 and 902 under 901.
        List<JsonObject> levels = server.data("teamLevels");
        levels.add(level("900", "总部", "1", ""));
        levels.add(level("901", "物业A", "2", "900"));
        levels.add(level("902", "一组", "3", "901"));
        // Both members belong to level 902, one with skill code 01 and one with 02.
        server.data("teamMembers").add(member("20001", "王五", "01", "水电"));
        server.data("teamMembers").add(member("20002", "赵六", "02", "木工"));
    }

    /**
     * Every level made here is managed by WORKER_ID and has a share of 0.5.
     */
    private static JsonObject level(String code, String name, String tier, String parent) {
        return record("managerId", WORKER_ID, "code", code, "name", name, "tier", tier, "parentCode", parent,
                "proportion", "0.5");
    }

    /**
     * The phone number is 139 followed by the id, so member 20001 gets 13920001; every member is
     * placed in level 902 with a star of 4.5.
     */
    static JsonObject member(String id, String name, String skill, String skillName) {
        return record("managerId", WORKER_ID, "workerId", id, "workerName", name, "tel", "139" + id,
                "skill", skill, "skillName", skillName, "levelId", "902", "levelName", "一组", "star", "4.5");
    }

    /** The signed-in manager's records of a team collection (the stand-in also holds the seeded team of another). */
    private List<JsonObject> mine(String collection) {
        // The list is copied first so that removeIf leaves the server's own collection untouched;
        // a record without managerId would make get return null and throw on getAsString.
        List<JsonObject> records = new java.util.ArrayList<>(server.data(collection));
        records.removeIf(r -> !WORKER_ID.equals(r.get("managerId").getAsString()));
        return records;
    }

    /**
     * A fresh row is built with a null convertView and the text of the given id is read; that id
     * must be a TextView or the cast fails.
     */
    private static String rowText(ListAdapter adapter, int position, GridView parent, int id) {
        return ((TextView) adapter.getView(position, null, parent).findViewById(id)).getText().toString();
    }

    /** G1: the hub shows the team's counts and members; the skill filter narrows them; a member opens his page. */
    @Test
    public void g1_teamOverviewAndSearch() {
        // One pending application (status 0) is what makes the to-dispose count read 1.
        server.data("teamApplications").add(record("managerId", WORKER_ID, "recordId", "r1", "workerId", "20003",
                "workerName", "钱七", "applyType", "join", "applyTypeName", "入驻", "status", "0"));
        MyTeamActivity team = start(MyTeamActivity.class, new Intent());
        // The count covers the two seeded members.
        assertEquals("2人", text(team, R.id.teamNum));
        assertEquals("1", text(team, R.id.toDisposeNum));
        GridView members = team.findViewById(R.id.manage_gridview);
        assertEquals(2, members.getAdapter().getCount());

        GridView skills = team.findViewById(R.id.popWind_gridview);
        // Skill position 1 must be the second skill, the one only member 20002 has.
        assertEquals("木工", rowText(skills.getAdapter(), 1, skills, R.id.tv_manage_name));
        // The item click passes a null view, position 1 and id 1; dialog_sure then applies the
        // filter.
        skills.performItemClick(null, 1, 1);
        click(team, R.id.dialog_sure);
        waitForRequests();
        // After filtering only one member is left, and its row is the one tapped below.
        assertEquals(1, members.getAdapter().getCount());
        members.getAdapter().getView(0, null, members).findViewById(R.id.bg_layout).performClick();
        Intent page = nextStarted();
        assertEquals(WebViewMasterinfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("20002", page.getStringExtra("workerId"));
    }

    /** The team hub, with members number 3 to last (ids 20003 on) added to the seeded ones. */
    private ActivityController<MyTeamActivity> hubWithMembersTo(int last) {
        // Counting starts at 3 so new ids follow the seeded pair; last = 12 adds ten members,
        // twelve in all.
        for (int i = 3; i <= last; i++) {
            server.data("teamMembers").add(member(String.valueOf(20000 + i), "师傅" + i, "01", "水电"));
        }
        // A controller is built instead of using start so tests can drive pause and resume later.
        ActivityController<MyTeamActivity> controller = Robolectric.buildActivity(MyTeamActivity.class, new Intent()).setup();
        // The wait lets the first page of members load before the caller counts rows.
        waitForRequests();
        return controller;
    }

    /** G1: members loaded on to a second page are not listed twice when the hub comes back to the front. */
    @Test
    public void g1_membersOnceAfterReturning() {
        ActivityController<MyTeamActivity> controller = hubWithMembersTo(12);
        MyTeamActivity team = controller.get();
        GridView members = team.findViewById(R.id.manage_gridview);
        // Ten of the twelve arrive on the first page; the pull-up brings the other two.
        assertEquals(10, members.getAdapter().getCount());
        pullUp(team.findViewById(R.id.rl_myorder_refresh));
        assertEquals(12, members.getAdapter().getCount());
        // Coming back to the front reloads the first page, which must replace the list (10) rather
        // than add to it (22).
        controller.pause().resume();
        waitForRequests();
        assertEquals(10, members.getAdapter().getCount());
    }

    /**
     * G1: a pull-up of the members that failed while the hub reloaded its first page gives its
     * page back, so the next one loads that page. (A failed pull-up alone leaves the footer
     * loading until a first-page reload.)
     */
    @Test
    public void g1_membersLoadAFailedPageOnTheNextPullUp() {
        // Fifteen members give a first page of 10 and a second page of 5.
        ActivityController<MyTeamActivity> controller = hubWithMembersTo(15);
        MyTeamActivity team = controller.get();
        GridView members = team.findViewById(R.id.manage_gridview);
        assertEquals(10, members.getAdapter().getCount());
        controller.pause().resume();    // the first page is asked for again, and meanwhile the pull-up is refused
        pullUpRefusedThenAgain(() -> pullUp(team.findViewById(R.id.rl_myorder_refresh)));
        // Fifteen means the second page arrived exactly once: without it the count would stay at
        // 10, and loaded twice it would reach 20.
        assertEquals(15, members.getAdapter().getCount());
    }

    /** G3: nothing checked is refused; an agreed join application makes a member, an agreed exit removes one. */
    @Test
    public void g3_approveJoin() {
        // A pending join application that names the target level, next to a pending exit
        // application from member 20001.
        server.data("teamApplications").add(record("managerId", WORKER_ID, "recordId", "r1", "workerId", "20003",
                "workerName", "钱七", "applyType", "join", "applyTypeName", "入驻", "status", "0",
                "levelId", "902", "levelName", "一组"));
        server.data("teamApplications").add(record("managerId", WORKER_ID, "recordId", "r2", "workerId", "20001",
                "workerName", "王五", "applyType", "exit", "applyTypeName", "退出", "status", "0"));
        PizhunListActivity pizhun = start(PizhunListActivity.class, new Intent());
        ListView rows = pizhun.findViewById(R.id.listview);
        // Only one row is listed: the join tab is the one selected at first, which is why its
        // label has white text.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(pizhun.getResources().getColor(R.color.white), ((TextView) pizhun.findViewById(R.id.join_tv)).getCurrentTextColor());
        click(pizhun, R.id.agree_tv);
        assertEquals("请选择要通过的师傅", lastToast());
        click(pizhun, R.id.refuse_tv);
        assertEquals("请选择要拒绝的师傅", lastToast());

        // total_layout checks every row before agreeing.
        click(pizhun, R.id.total_layout);
        click(pizhun, R.id.agree_tv);
        waitForRequests();
        assertTrue(pizhun.isFinishing());
        // The applicant is added as the third member, after the two seeded ones.
        assertEquals(3, mine("teamMembers").size());
        assertEquals("钱七", mine("teamMembers").get(2).get("workerName").getAsString());
        // The exit application at index 1 is still pending, since only the join tab was approved.
        assertEquals("0", mine("teamApplications").get(1).get("status").getAsString());
        // The newest stored message must be the notice sent to the applicant.
        JsonObject note = server.data("messages").get(server.data("messages").size() - 1);
        assertEquals("20003", note.get("workerId").getAsString());
        assertEquals("入驻申请已通过", note.get("title").getAsString());

        PizhunListActivity exits = start(PizhunListActivity.class, new Intent());
        // Switching to the exit tab loads the exit applications before all are checked and agreed.
        click(exits, R.id.exsit_tv);
        waitForRequests();
        click(exits, R.id.total_layout);
        click(exits, R.id.agree_tv);
        waitForRequests();
        // Agreeing to the exit removes member 20001, so the one remaining is the second seeded
        // member.
        assertEquals(2, mine("teamMembers").size());
        assertEquals("赵六", mine("teamMembers").get(0).get("workerName").getAsString());
    }

    /** G3: a pull-up of the applications that failed gives its page back, so the next one loads that page. */
    @Test
    public void g3_applicationsLoadAFailedPageOnTheNextPullUp() {
        // Fifteen pending join applications with worker ids 20101 to 20115, so the list has two
        // pages.
        for (int i = 1; i <= 15; i++) {
            server.data("teamApplications").add(record("managerId", WORKER_ID, "recordId", "r" + i, "workerId", String.valueOf(20100 + i),
                    "workerName", "师傅" + i, "applyType", "join", "applyTypeName", "入驻", "status", "0"));
        }
        PizhunListActivity pizhun = start(PizhunListActivity.class, new Intent());
        ListView rows = pizhun.findViewById(R.id.listview);
        assertEquals(10, rows.getAdapter().getCount());
        pullUpRefusedThenAgain(() -> pullUp(pizhun.findViewById(R.id.rl_myorder_refresh)));
        assertEquals(15, rows.getAdapter().getCount());
    }

    /** G9: a new sub-organisation is checked (name, share 0..1) and then stored under the top level. */
    @Test
    public void g9_addLevel() {
        CengjiActivity cengji = start(CengjiActivity.class, new Intent());
        // The top level's name is shown on opening.
        assertEquals("总部", text(cengji, R.id.tv_name));
        // two_add opens the dialog for a new second-tier level, which is checked field by field on
        // each tv_sure click below.
        click(cengji, R.id.two_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.dialog_edite);
        EditText share = dialog.findViewById(R.id.proportion);
        // An empty name is refused first; with a name but no share the share is asked for next.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入层级名", lastToast());
        name.setText("物业B");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入分成占比", lastToast());
        // 1.5 is refused for being above 1, and 0.3 then passes.
        share.setText("1.5");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("分成占比不能大于1", lastToast());
        share.setText("0.3");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitForRequests();
        // Index 3 is the new level, since the three seeded levels take 0 to 2.
        JsonObject added = mine("teamLevels").get(3);
        assertEquals("物业B", added.get("name").getAsString());
        assertEquals("900", added.get("parentCode").getAsString());
        assertEquals("0.3", added.get("proportion").getAsString());
    }

    /** G9: a share that is not a number is refused with a message and the dialog stays. */
    @Test
    public void g9_levelShareNotANumber() {
        CengjiActivity cengji = start(CengjiActivity.class, new Intent());
        click(cengji, R.id.two_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edite)).setText("物业B");
        ((EditText) dialog.findViewById(R.id.proportion)).setText("三成");
        // A share that is not a number gets a toast of its own, distinct from the one for an empty
        // share.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入正确的分成占比", lastToast());
        // The dialog stays open, so the input can be corrected without starting over.
        assertTrue(dialog.isShowing());
    }

    /** G9 for a team without levels: its top level is made, and a new level goes under it. */
    @Test
    public void g9_firstLevel() {
        // Clearing removes every team's levels, not only this manager's.
        server.data("teamLevels").clear();
        CengjiActivity cengji = start(CengjiActivity.class, new Intent());
        // The top name is shown even with no level stored.
        assertEquals("总部", text(cengji, R.id.tv_name));
        click(cengji, R.id.two_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edite)).setText("物业B");
        ((EditText) dialog.findViewById(R.id.proportion)).setText("0.3");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitForRequests();
        // After saving, the first stored level is the top that was made and the second names it as
        // its parent, so the top is created before the new level.
        assertEquals(mine("teamLevels").get(0).get("code").getAsString(), mine("teamLevels").get(1).get("parentCode").getAsString());
    }

    /**
     * Formatted as yyyy-MM-dd, the form plan and order records use for their day, and fixed once
     * when the class loads.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * A plan reuses the member record, so it carries managerId and the worker fields; stage 1 gets
     * the morning range, and every other stage the afternoon one.
     */
    private JsonObject plan(String workerId, String name, String stage) {
        JsonObject plan = member(workerId, name, "01", "水电");
        plan.addProperty("day", TODAY);
        plan.addProperty("timeStageId", stage);
        plan.addProperty("timeStageName", "1".equals(stage) ? "08:00-12:00" : "13:00-18:00");
        return plan;
    }

    /** The view of the team hub's tab fragment of that type, once its tab is chosen. */
    private View tab(MyTeamActivity team, int tabId, Class<? extends Fragment> type) {
        // The tab is clicked and its requests awaited before the fragments are searched, so the
        // returned view already holds loaded data.
        click(team, tabId);
        waitForRequests();
        // The first fragment of that type is returned whether or not it is visible; with none
        // attached the test fails with an AssertionError.
        for (Fragment f : team.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    /** G4 + G6: today's plan shows the first stage's workers; the last stage stays ticked; both stages list both; a long press removes one from both. */
    @Test
    public void g4_g6_dayPlan() {
        // Member 20001 is planned in both stages and 20002 only in stage 2, three records in all.
        server.data("teamPlans").add(plan("20001", "王五", "1"));
        server.data("teamPlans").add(plan("20002", "赵六", "2"));
        server.data("teamPlans").add(plan("20001", "王五", "2"));
        View jihua = tab(start(MyTeamActivity.class, new Intent()), R.id.jihua_layout, JihuaFragment.class);
        GridView workers = jihua.findViewById(R.id.gridview);
        GridView stages = jihua.findViewById(R.id.time_gridview);
        // With only stage 1 ticked, one worker is listed.
        assertEquals(1, workers.getAdapter().getCount());
        assertEquals(View.VISIBLE, jihua.findViewById(R.id.look_jihua).getVisibility());
        // Unticking stage 1, the only one ticked, is refused with a toast, so it stays ticked.
        stages.performItemClick(null, 0, 0);
        assertEquals("至少选择一个时间段", lastToast());
        waitForRequests();
        // With both stages ticked the three records show as two workers, since 20001 is listed
        // once.
        stages.performItemClick(null, 1, 1);
        waitForRequests();
        assertEquals(2, workers.getAdapter().getCount());

        // A long press on the first worker asks for confirmation, and its title carries his name.
        workers.getAdapter().getView(0, null, workers).findViewById(R.id.bg_layout).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除王五师傅", ((TextView) confirm.findViewById(R.id.tv_titel)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        waitForRequests();
        // Both of that worker's plan records go, leaving the single record of the other member.
        assertEquals(1, mine("teamPlans").size());
        assertEquals(1, workers.getAdapter().getCount());
    }

    /** G5: the add list leaves out who is planned; nothing checked is refused; a checked member is planned. */
    @Test
    public void g5_addToPlan() {
        // Member 20001 is already planned for today's stage 1, the stage and day the extras below
        // name.
        server.data("teamPlans").add(plan("20001", "王五", "1"));
        Intent intent = new Intent().putExtra("time", TODAY).putExtra("timeStageId", "1");
        MasterListActivity add = start(MasterListActivity.class, intent);
        ListView rows = add.findViewById(R.id.listview);
        // Only the unplanned member is offered.
        assertEquals(1, rows.getAdapter().getCount());
        click(add, R.id.add_master);
        assertEquals("请选择要保存的师傅", lastToast());
        // Row 0 is checked before saving; saving with nothing checked was refused just above.
        rows.performItemClick(null, 0, 0);
        click(add, R.id.add_master);
        waitForRequests();
        assertTrue(add.isFinishing());
        // The new plan follows the seeded one and carries today's date from the intent.
        JsonObject added = mine("teamPlans").get(1);
        assertEquals("赵六", added.get("workerName").getAsString());
        assertEquals(TODAY, added.get("day").getAsString());
    }

    /** G7: the day's full plan, titled by the day. */
    @Test
    public void g7_fullPlan() {
        // Two plans in different stages, stored afternoon first.
        server.data("teamPlans").add(plan("20002", "赵六", "2"));
        server.data("teamPlans").add(plan("20001", "王五", "1"));
        JihuaListActivity list = start(JihuaListActivity.class, new Intent().putExtra("time", TODAY));
        // The title is the day followed by a fixed suffix.
        assertEquals(TODAY + "号计划", text(list, R.id.tv_lay_title));
        ListView rows = list.findViewById(R.id.listview);
        assertEquals(2, rows.getAdapter().getCount());
    }

    /** G8: the team's orders of the day; a row opens the order. */
    @Test
    public void g8_teamSchedule() {
        // One order is today and the other on a day long past, so the day list shows a single row.
        server.data("teamOrders").add(record("managerId", WORKER_ID, "orderId", "7001", "workerId", "20001",
                "workerName", "王五", "day", TODAY, "timeStageName", "08:00-12:00", "orgName", "物业A", "address", "一号楼"));
        server.data("teamOrders").add(record("managerId", WORKER_ID, "orderId", "7002", "workerId", "20002",
                "workerName", "赵六", "day", "2001-01-01", "timeStageName", "08:00-12:00", "orgName", "物业A", "address", "二号楼"));
        View paiqi = tab(start(MyTeamActivity.class, new Intent()), R.id.paiqi_layout, PaiqiFragment.class);
        ListView rows = paiqi.findViewById(R.id.listview_paiqi);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Intent detail = nextStarted();
        // Tapping the row may start other activities first, so started intents are taken until the
        // order detail screen's.
        while (!MyOrderDetailNewActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = nextStarted();
        }
        assertEquals("7001", detail.getStringExtra("orderId"));

        // the next month's calendar (its request unpadded, 2027-1-1) counts that month's orders
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.MONTH, 1);
        // %tY and %<tm format the same Calendar as a four-digit year and two-digit month, giving
        // the 25th of next month.
        String day = String.format("%tY-%<tm-25", next);
        server.data("teamOrders").add(record("managerId", WORKER_ID, "orderId", "7003", "workerId", "20001", "day", day));
        server.data("teamOrders").add(record("managerId", WORKER_ID, "orderId", "7004", "workerId", "20002", "day", day));
        paiqi.findViewById(R.id.month_next).performClick();
        waitForRequests();
        java.util.ArrayList<View> marks = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the given text; one match means
        // both orders of that day are counted on one mark.
        paiqi.findViewById(R.id.vp_calendar).findViewsWithText(marks, "2单", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, marks.size());
    }

    /** G11: an order is given to a chosen member with a price; both screens close with 103 and its masters show him. */
    @Test
    public void g11_assignOrder() {
        // Order 7003 starts today at 14:00, which is why the saved team order ends up with the
        // afternoon range.
        server.data("orders").add(record("orderId", "7003", "workerId", WORKER_ID, "markPage", "dzp",
                "workStartTime", TODAY + " 14:00", "storeName", "三号店", "address", "三号楼"));
        server.data("insuranceOrders").add(record("orderId", "7003", "managementWorkerLayerShow", "true"));
        // One assignment is already stored for the order before the screen opens.
        server.data("orderAssigns").add(record("orderId", "7003", "workerId", "20001", "workerName", "王五", "couldRemove", "true"));
        ZhipaiMasterActivity zhipai = start(ZhipaiMasterActivity.class, new Intent().putExtra("orderId", "7003"));
        GridView workers = zhipai.findViewById(R.id.zhipai_gridview);
        assertEquals(2, workers.getAdapter().getCount());
        assertEquals(2, workers.getChildCount());     // both shown once their avatars load
        // Tapping position 1 starts the schedule screen for a result, with the chosen member's id
        // as an extra.
        workers.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult next = shadowOf(zhipai).getNextStartedActivityForResult();
        assertEquals("20002", next.intent.getStringExtra("workerId"));
        // Robolectric records started intents without running them, so the screen is started here
        // from the recorded intent.
        MasterPaiqiActivity paiqi = start(MasterPaiqiActivity.class, next.intent);
        ((EditText) paiqi.findViewById(R.id.tv_price)).setText("150");
        ((EditText) paiqi.findViewById(R.id.remark_tv)).setText("下午到");
        click(paiqi, R.id.sure_zhipai);
        waitForRequests();
        // The schedule screen must set result code 103 before finishing.
        assertEquals(103, shadowOf(paiqi).getResultCode());
        assertTrue(paiqi.isFinishing());
        // Index 0 is the new team order, since none was seeded for this manager.
        JsonObject order = mine("teamOrders").get(0);
        assertEquals("7003", order.get("orderId").getAsString());
        assertEquals("20002", order.get("workerId").getAsString());
        assertEquals("150", order.get("price").getAsString());
        assertEquals(TODAY, order.get("day").getAsString());
        assertEquals("13:00-18:00", order.get("timeStageName").getAsString());
        // The newest stored assignment must be for the chosen member.
        JsonObject assigned = server.data("orderAssigns").get(server.data("orderAssigns").size() - 1);
        assertEquals("7003", assigned.get("orderId").getAsString());
        assertEquals("20002", assigned.get("workerId").getAsString());
        InsuranceActivity masters = start(InsuranceActivity.class, new Intent().putExtra("orderId", "7003"));
        // The masters screen counts two assigned people: the one stored earlier and the new one.
        assertEquals("已指派师傅2人", text(masters, R.id.workerNum));
        assertEquals(2, ((ListView) masters.findViewById(R.id.listView)).getChildCount());
    }

    /** G10: a level's manager needs a member and a role; he is then set; a long press on him removes him. */
    @Test
    public void g10_levelManager() {
        // The chooser is opened for level 901, the second tier.
        CengjiMangerActivity choose = start(CengjiMangerActivity.class, new Intent().putExtra("levelId", "901"));
        click(choose, R.id.select_button);
        assertEquals("请选择管理员", lastToast());
        ((GridView) choose.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        click(choose, R.id.select_button);
        assertEquals("请选择角色类型", lastToast());
        ((GridView) choose.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        click(choose, R.id.select_button);
        waitForRequests();
        assertTrue(choose.isFinishing());
        // Index 1 is level 901 in the seeded order 900, 901, 902.
        JsonObject manager = mine("teamLevels").get(1).getAsJsonObject("workerManager");
        assertEquals("20001", manager.get("workerId").getAsString());
        assertEquals("班组长", manager.get("roleName").getAsString());

        CengjiActivity cengji = start(CengjiActivity.class, new Intent());
        GridView managers = cengji.findViewById(R.id.gridview);
        assertEquals(1, managers.getAdapter().getCount());
        // A long press on the manager's row asks for confirmation before removing him.
        managers.getAdapter().getView(0, null, managers).findViewById(R.id.bg_layout).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除当前层级管理员", ((TextView) confirm.findViewById(R.id.tv_titel)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        waitForRequests();
        // The removal stores an explicit JSON null; if the field were absent, get would return
        // null and this line would throw.
        assertTrue(mine("teamLevels").get(1).get("workerManager").isJsonNull());
        assertEquals(0, managers.getAdapter().getCount());
    }

    /** G10: a pull-up of the workers that failed gives its page back, so the next one loads that page. */
    @Test
    public void g10_workersLoadAFailedPageOnTheNextPullUp() {
        // Members 3 to 15 are added, fifteen in all, so the chooser has a second page of 5.
        for (int i = 3; i <= 15; i++) {
            server.data("teamMembers").add(member(String.valueOf(20000 + i), "师傅" + i, "01", "水电"));
        }
        CengjiMangerActivity choose = start(CengjiMangerActivity.class, new Intent().putExtra("levelId", "901"));
        GridView workers = choose.findViewById(R.id.gridview);
        assertEquals(10, workers.getAdapter().getCount());
        pullUpRefusedThenAgain(() -> pullUp(choose.findViewById(R.id.rl_myorder_refresh)));
        assertEquals(15, workers.getAdapter().getCount());
    }

    private void pullUp(View refresh) {
        // The finger goes down at y 0 and moves to y -400, dragging up 400 px over 100 ms, which
        // the refresh layout takes as a pull-up.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, -400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, -400, 0));
        // The wait lets the next page's request finish before the caller counts rows.
        waitForRequests();
    }

    /** G10: back from setting a level's manager, the level screen shows him. */
    @Test
    public void g10_managerShownOnReturn() {
        // The controller is kept so the level screen can be sent to the back and brought forward
        // again later.
        org.robolectric.android.controller.ActivityController<CengjiActivity> levels =
                org.robolectric.Robolectric.buildActivity(CengjiActivity.class, new Intent()).setup();
        waitForRequests();
        CengjiActivity cengji = levels.get();
        GridView managers = cengji.findViewById(R.id.gridview);
        // No manager is set at first.
        assertEquals(0, managers.getAdapter().getCount());
        click(cengji, R.id.add_manager);
        // The intent started by add_manager is used to open the chooser.
        CengjiMangerActivity choose = start(CengjiMangerActivity.class, nextStarted());
        ((GridView) choose.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        ((GridView) choose.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        click(choose, R.id.select_button);
        waitForRequests();
        // Stopping and restarting the level screen stands for coming back from the chooser; the
        // count of 1 shows the screen reloads its managers on return.
        levels.pause().stop().restart().start().resume();
        waitForRequests();
        assertEquals(1, managers.getAdapter().getCount());
    }

    /** G2: an invite needs a sub-organisation picked; its invitation is then shared (the app is absent: 分享失败了); no organisation, no invite. */
    @Test
    public void g2_inviteWorkers() {
        MyTeamActivity team = start(MyTeamActivity.class, new Intent());
        click(team, R.id.yaoqing_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming with no organisation picked is refused.
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择物业", lastToast());
        ((GridView) picker.findViewById(R.id.dialog_gridview)).performItemClick(null, 0, 0);
        picker.findViewById(R.id.tv_sure).performClick();
        Intent invite = nextStarted();
        assertEquals(InviteMasterActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("901", invite.getStringExtra("levelId"));
        InviteMasterActivity share = start(InviteMasterActivity.class, invite);
        // Sharing is expected to fail with a toast in the test environment.
        click(share, R.id.lay_weixin);
        assertEquals("分享失败了", lastToast());

        // With every level cleared, a fresh hub refuses to invite at all.
        server.data("teamLevels").clear();
        MyTeamActivity none = start(MyTeamActivity.class, new Intent());
        click(none, R.id.yaoqing_layout);
        assertEquals("请添加物业后在邀请师傅", lastToast());
    }

    /** G12: one member's orders of the day, without the assigning fields; a row opens the order, his name his page. */
    @Test
    public void g12_workerSchedule() {
        server.data("teamOrders").add(record("managerId", WORKER_ID, "orderId", "7001", "workerId", "20001",
                "workerName", "王五", "day", TODAY, "timeStageName", "08:00-12:00", "orgName", "物业A", "address", "一号楼"));
        server.data("teamOrders").add(record("managerId", WORKER_ID, "orderId", "7002", "workerId", "20002",
                "workerName", "赵六", "day", TODAY, "timeStageName", "08:00-12:00", "orgName", "物业A", "address", "二号楼"));
        // The extras name member 20001 and carry no order id, so the screen shows his schedule
        // without the assign controls.
        Intent intent = new Intent().putExtra("workerId", "20001").putExtra("workName", "王五").putExtra("levelId", "902");
        MasterPaiqiActivity paiqi = start(MasterPaiqiActivity.class, intent);
        assertEquals(View.GONE, paiqi.findViewById(R.id.sure_zhipai).getVisibility());
        ListView rows = paiqi.findViewById(R.id.zhipai_listview);
        // Only his order of the two stored for today is listed.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        assertEquals("7001", nextStarted().getStringExtra("orderId"));
        click(paiqi, R.id.master_info);
        Intent page = nextStarted();
        assertEquals(WebViewMasterinfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("20001", page.getStringExtra("workerId"));
    }

    /** G9 rules: a level with groups under it is not deleted (the stand-in's message is shown); a leaf is. */
    @Test
    public void g9_deleteLevelRules() {
        CengjiActivity cengji = start(CengjiActivity.class, new Intent());
        android.view.ViewGroup orgs = cengji.findViewById(R.id.jiedan_type_layout);
        // A long press on the first second-tier organisation's icon opens a dialog whose tv_cancel
        // button goes on with the delete, as both outcomes in this test show.
        orgs.getChildAt(0).findViewById(R.id.iv_waitOrder).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitForRequests();
        // The server refuses the delete because a group sits under that level, so all three levels
        // remain.
        assertEquals("请先删除下级层级", lastToast());
        assertEquals(3, mine("teamLevels").size());

        // With no members stored, the third-tier group is deleted, leaving two levels.
        server.data("teamMembers").clear();
        android.view.ViewGroup groups = cengji.findViewById(R.id.three_layout);
        groups.getChildAt(0).findViewById(R.id.iv_waitOrder).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitForRequests();
        assertEquals(2, mine("teamLevels").size());
    }

    /** G22: an order's co-workers: the members it was given to, without the signed-in worker. */
    @Test
    public void g22_workMates() {
        server.data("orders").add(record("orderId", "7005", "workerId", WORKER_ID, "markPage", "ddqd"));
        // The order was given to member 20002 only, so one co-worker row is expected.
        server.data("teamOrders").add(record("managerId", WORKER_ID, "orderId", "7005", "workerId", "20002", "day", TODAY));
        MyWorkMateActivity mates = start(MyWorkMateActivity.class, new Intent().putExtra("orderId", "7005"));
        RecyclerView rows = mates.findViewById(R.id.rv_work_mates);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(TeamMessagesSpaceTest.shows(rows, "赵六"));
        // the seeded company's order is given to a member of its team
        mates = start(MyWorkMateActivity.class, new Intent().putExtra("orderId", "20031"));
        assertTrue(TeamMessagesSpaceTest.shows(mates.findViewById(R.id.rv_work_mates), "周勇"));
    }

    /** G22 (legacy list): the order's own worker shows as 项目经理, then the members it was given to. */
    @Test
    public void g22_partnerList() {
        // The order belongs to the signed-in worker, and one team order gives it to member 20001.
        server.data("orders").add(record("orderId", "7006", "workerId", WORKER_ID, "markPage", "ddwg"));
        server.data("teamOrders").add(record("managerId", WORKER_ID, "orderId", "7006", "workerId", "20001", "day", TODAY));
        MyPartnerListActivity partners = start(MyPartnerListActivity.class, new Intent().putExtra("OrderId", "7006"));
        RecyclerView rows = partners.findViewById(R.id.lv_mypartner_list);
        // Two rows: the order's own worker first, then the member it was given to.
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = MoneyTest.row(rows, 0);
        assertEquals("张师傅", ((TextView) first.findViewById(R.id.tv_itemmypartner_name)).getText().toString());
        // The project-manager badge shows on the first row only.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_itemmypartner_isxmjl).getVisibility());
        View second = MoneyTest.row(rows, 1);
        assertEquals("王五", ((TextView) second.findViewById(R.id.tv_itemmypartner_name)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tv_itemmypartner_isxmjl).getVisibility());
    }
}
